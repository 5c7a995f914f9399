/*
 * Persisted short named string value belonging to one Proc, mapped to its own table and linked
 * back through the PROC column. It can be built from a submitted SetVarDTO, and it can read its
 * value as an MM/dd/yyyy date.
 */
package bovine.app.model;

import bovine.app.model.dto.SetVarDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="TBLB_PROC_VARIABLES")
public class ProcVariable implements Var {
	
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private int id;
	
	@ManyToOne
	@JoinColumn(name="PROC")
	private Proc proc;
	
	@Column(name="NAME")
	private String name; 
	
	@Column(name="VALUE")
	private String value;
	
	/**
	 * Copies key and value from the DTO and links to the given Proc directly, without going
	 * through Proc.addVariable.
	 */
	public ProcVariable(SetVarDTO var, Proc proc) {
		this.name = var.getKey();
		this.value = var.getValue();
		this.proc = proc;
	}
	
	/**
	 * The marker name shows when a row was never given a real name. Proc.setVariable overwrites it
	 * through setName.
	 */
	public ProcVariable() {
		this.name = "THIS WASNT SET RIGHT";
	}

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
	
	public void setValueAsDate(Date date) {

	}
	
	/**
	 * Parses MM/dd/yyyy with SimpleDateFormat's default lenient mode, so 13/01/2020 rolls over to
	 * January 2021. Unparsable text prints the error and returns null.
	 */
	public Date getValueAsDate() {
		try {
			return new SimpleDateFormat("MM/dd/yyyy").parse(this.getValue());
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}	
	}
	
	@Override
	public void setValue(String value) {
		this.value = value;
	}
	
}
