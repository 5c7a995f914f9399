package bovine.app;

import bovine.app.model.User;
import bovine.app.repository.UserRepository;

import java.security.SecureRandom;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component
public class AuthenticationService {

    @Autowired
    UserRepository userRepository;

    private static final SecureRandom RANDOM = new SecureRandom();

    static final long TIMEOUT_TIME = 1000*60*30;

    public String getToken(String name, String password){
        User user = userRepository.findOneByName(name);
        if(user == null || !user.getPassword().equals(password)){
            return null;
        }
        String token = randString();

        user.setToken(token);
        user.setLastActionTime(System.currentTimeMillis());
        userRepository.save(user);
        return token;
    }

    public boolean validateToken(String token){
        User user = userRepository.findOneByToken(token);
        return user != null;
    }

    public User getUserFromToken(String token){
        return userRepository.findOneByToken(token);
    }

    // Session token as hex of 16 random bytes
    private String randString() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

}
