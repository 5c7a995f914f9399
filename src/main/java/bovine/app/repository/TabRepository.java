/*
 * Repository for Tab, with lookups by tab name, by the name of the owning taskstream, or by both.
 */
package bovine.app.repository;

import bovine.app.model.Tab;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Repository;

@Component
@Repository
public interface TabRepository extends JpaRepository<Tab, Integer> {
	
	@Override
	List<Tab> findAll();
	
	@Query(
            "from Tab t where t.taskstream.name = ?1"
    )
	List<Tab> findAllByTaskstream(String taskstream);
	
	/**
	 * Matches on the tab name alone, so tabs with the same name in different taskstreams are not
	 * told apart.
	 */
	Tab findByName(String name);

	/**
	 * The tab name is the first argument and the taskstream name the second, matching ?1 and ?2.
	 */
	@Query(
            "from Tab t where t.taskstream.name = ?2 and t.name = ?1"
    )
	Tab findByNameAndTaskstream(String name, String taskstream);

}
