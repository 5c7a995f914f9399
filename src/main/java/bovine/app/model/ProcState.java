/*
 * Maps a workflow state row from TBLB_STATE that belongs to one Taskstream. Its outgoing
 * transitions are loaded from the ProcTransition rows whose from field points at it, and only the
 * id can be changed.
 */
package bovine.app.model;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name="TBLB_STATE")
public class ProcState {

	@Id
	@Column(name = "ID")
	private int id;

	@Column(name = "NAME")
	private String name;

	@ManyToOne
	@JoinColumn(name="TASKSTREAM")
	private Taskstream taskstream;

	/**
	 * This is the inverse side of the relation: ProcTransition.from holds the foreign key, so
	 * editing this list alone writes nothing.
	 */
	@OneToMany(mappedBy = "from")
	private List<ProcTransition> advanceSteps;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public Taskstream getTaskstream() {
		return taskstream;
	}

	public List<ProcTransition> getAdvanceSteps() {
		return advanceSteps;
	}

}
