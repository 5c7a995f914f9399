/*
 * Maps one row of TBLB_HEAVY_OBJECT: a named text value linked to its owning Proc through the PROC
 * column. The value column is a large object, and the row is read and written only through the Var
 * interface's accessors.
 */
package bovine.app.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="TBLB_HEAVY_OBJECT")
public class HeavyObject implements Var {

	/**
	 * The persistence provider generates the key on insert and picks the strategy, so new rows
	 * need no id set by hand.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private int id;

	@ManyToOne
	@JoinColumn(name="PROC")
	private Proc proc;

	@Column(name="NAME")
	private String name;

	/**
	 * The large-object mapping lets this column hold long text; the workflow test stores a
	 * 300-character Notes value here.
	 */
	@Lob
	@Column(name="VALUE")
	private String value;

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Proc getProc() {
		return proc;
	}

	@Override
	public void setProc(Proc proc) {
		this.proc = proc;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

}
