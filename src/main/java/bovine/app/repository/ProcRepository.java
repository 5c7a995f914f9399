/*
 * Spring Data repository for Proc. Each paged query inner-joins the process variables and filters
 * on a variable name, so a Proc without that variable is left out of the results.
 */
package bovine.app.repository;

import bovine.app.model.Proc;
import bovine.app.model.User;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Repository;

@Component
@Repository
public interface ProcRepository extends JpaRepository<Proc, Integer> {


    @Override
    List<Proc> findAll();
    
    /**
     * STR_TO_DATE reads the "Sort Date" value as month/day/year, so rows sort by date rather than
     * by text.
     */
    @Query(
            "select proc from Proc proc inner join proc.variables var WHERE var.name = 'Sort Date' order by STR_TO_DATE(var.value,'%m/%d/%Y')"
    )
    Page<Proc> findAll(Pageable pageable);

    /**
     * ?1 is the assignee and ?2 the variable name. Sorting on the raw string puts "10/…" before
     * "2/…".
     */
    @Query(
            "select proc from Proc proc inner join proc.variables var WHERE var.name = ?2 and proc.assignee = ?1 order by var.value"
    )
    Page<Proc> findByAssignee(User assignee, String date, Pageable pageable);

    /**
     * Uses the same filter as findByAssignee but sorts by the value parsed as month/day/year.
     */
    @Query(
            "select proc from Proc proc inner join proc.variables var WHERE var.name = ?2 and proc.assignee = ?1 order by STR_TO_DATE(var.value,'%m/%d/%Y')"
    )
    Page<Proc> findByAssigneeDateSort(User assignee, String date, Pageable pageable);

    /**
     * Matches when the 'associated users' value contains the username wrapped in double quotes, so
     * "bob" does not match "bobby".
     */
    @Query(
            "select proc from Proc proc inner join proc.variables var WHERE var.name = 'associated users' and var.value like '%\"'||?1||'\"%'"
    )
    Page<Proc> findAssociated(String username, Pageable pageable);
}
