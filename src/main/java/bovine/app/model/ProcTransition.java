/*
 * Persisted edge of the state flow: a named move from one ProcState to another, whose target the
 * logic modules read through getTo().
 */
package bovine.app.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="TBLB_STATE_FLOW")
public class ProcTransition {
	
	/**
	 * No generator is declared, so each transition row's id must be set explicitly.
	 */
	@Id
	@Column(name = "ID")
	private int id;
	
	@ManyToOne
	@JoinColumn(name="FROM")
	private ProcState from;
	
	@ManyToOne
	@JoinColumn(name="TO")
	private ProcState to; 
	
	@Column(name = "TRANSITION_NAME")
	private String name;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public ProcState getFrom() {
		return from;
	}

	public void setFrom(ProcState from) {
		this.from = from;
	}

	public ProcState getTo() {
		return to;
	}

	public void setTo(ProcState to) {
		this.to = to;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	
	
}
