/*
 * Maps a tab of a Taskstream from TBLB_TAB, with the VarTab variables listed on it.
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
@Table(name="TBLB_TAB")
public class Tab {

	@Id
	@Column(name = "ID")
	private int id;

	@Column(name = "NAME")
	private String name;

	@ManyToOne
	@JoinColumn(name="TASKSTREAM")
	private Taskstream taskstream;

	/**
	 * The relation is one-directional: the TAB foreign key sits in TBLB_VAR_TAB, yet VarTab has no
	 * field for it.
	 */
	@OneToMany
	@JoinColumn(name = "TAB")
	private List<VarTab> variables;

	public String getName() {
		return name;
	}

	public List<VarTab> getVariables() {
		return variables;
	}

}
