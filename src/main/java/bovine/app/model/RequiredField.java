/*
 * Maps TBLB_REQUIRED_FIELD, a variable name checked by one ProcTransition, with an integer
 * REQUIRED flag; only the name and the flag can be read.
 */
package bovine.app.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="TBLB_REQUIRED_FIELD")
public class RequiredField {

	@Id
	@Column(name = "ID")
	private int id;

	@ManyToOne
	@JoinColumn(name="TRANSITION")
	private ProcTransition transition;

	@Column(name = "NAME")
	private String name;

	/**
	 * Kept as the raw integer from the column, not converted to a boolean.
	 */
	@Column(name = "REQUIRED")
	private int required;

	public String getName() {
		return name;
	}

	public int getRequired() {
		return required;
	}

}
