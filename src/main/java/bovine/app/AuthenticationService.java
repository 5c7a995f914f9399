/*
 * Issues and checks session tokens for stored users. getToken compares the supplied password with
 * the stored one, then saves a fresh random token and the current time as the last action.
 * getUserFromToken finds the user by token and rejects it once TIMEOUT_TIME has passed since that
 * time; otherwise it refreshes the time. validateToken is a yes/no view of getUserFromToken, so it
 * refreshes the time too.
 */
package bovine.app;

import bovine.app.model.User;
import bovine.app.repository.UserRepository;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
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

    /**
     * 1000*60*30 is 1,800,000 milliseconds, or 30 minutes; the product fits in an int before being
     * widened to long.
     */
    static final long TIMEOUT_TIME = 1000*60*30;

    public String getToken(String name, String password){
        User user = userRepository.findOneByName(name);
        // An unknown name and a wrong password both return null, so callers cannot tell them
        // apart.
        if(user == null || !MessageDigest.isEqual(user.getPassword().getBytes(StandardCharsets.UTF_8),
                password.getBytes(StandardCharsets.UTF_8))){
            return null;
        }
        String token = randString();

        // Overwriting the token means a new login replaces any earlier token held by this user.
        user.setToken(token);
        user.setLastActionTime(System.currentTimeMillis());
        userRepository.save(user);
        return token;
    }

    public boolean validateToken(String token){
        User user = getUserFromToken(token);
        return user != null;
    }

    // A token lapses TIMEOUT_TIME after the user's last action; each accepted use counts as an action
    public User getUserFromToken(String token){
        User user = userRepository.findOneByToken(token);
        if(user == null || System.currentTimeMillis() - user.getLastActionTime() > TIMEOUT_TIME){
            return null;
        }
        user.setLastActionTime(System.currentTimeMillis());
        // save returns the persisted user, and that is what the caller receives.
        return userRepository.save(user);
    }

    // Session token as hex of 16 random bytes
    private String randString() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes exactly two lowercase hex digits, so the token is always 32
            // characters; a negative byte prints as its unsigned value, e.g. -1 gives "ff".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

}
