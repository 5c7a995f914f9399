/*
 * Repository for User, with lookups by name, by token, or through a role row.
 */
package bovine.app.repository;

import bovine.app.model.User;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Repository;

@Component
@Repository
public interface UserRepository  extends JpaRepository<User, Integer> {

    User findOneByName(String name);

    User findOneByToken(String token);

    /**
     * Native SQL that joins TBLB_ROLE through its USER column to the user ID and returns the
     * single user holding the given role name.
     */
    @Query(
            value = "SELECT u.* FROM TBLB_USER u JOIN TBLB_ROLE r on u.ID = r.USER where r.NAME = ?1",
            nativeQuery = true
    )
    User findUserOfRole(String role);
}
