/*
 * Repository for RequiredField.
 */
package bovine.app.repository;

import bovine.app.model.RequiredField;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Repository;

@Component
@Repository
public interface RequiredFieldRepository extends JpaRepository<RequiredField, Integer> {

    /**
     * Returns the required fields whose transition has the given id, or an empty list when none
     * match.
     */
    @Query(
            "from RequiredField rec where rec.transition.id = ?1"
    )
    List<RequiredField> findAllByTransition(int transitionId);

}
