/*
 * Persisted workflow instance holding its current state, assignee and named string variables.
 * Values are split by length between ProcVariable rows and HeavyObject rows, and each lookup
 * searches both lists through the Var interface. setAssignee also appends the new assignee's name
 * to a JSON list kept in the "associated users" variable.
 */
package bovine.app.model;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name="TBLB_PROC")
public class Proc {
	
	/**
	 * Length threshold for choosing storage. New values shorter than 300 go to ProcVariable and
	 * values of 300 or more go to HeavyObject. An existing ProcVariable moves to HeavyObject only
	 * when the new value exceeds 300, so exactly 300 stays in place.
	 */
	private static final int MAX_VAR_LENGTH = 300;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name="ID")
	private int id; 
	
	@ManyToOne
	@JoinColumn(name="CUR_ASSIGNEE")
	private User assignee;
	
	@OneToOne
	@JoinColumn(name="STATE")
	private ProcState state;
	
	@OneToMany(cascade = CascadeType.ALL, fetch=FetchType.LAZY)
	@JoinColumn(name = "PROC")
	@BatchSize(size = 10)
	@NotFound(action = NotFoundAction.IGNORE)
	private List<ProcVariable> variables = new ArrayList<ProcVariable>();
	
	@OneToMany(cascade = CascadeType.ALL, fetch=FetchType.LAZY)
	@JoinColumn(name = "PROC")
	@BatchSize(size=10)
	@NotFound(action = NotFoundAction.IGNORE)
	private List<HeavyObject> heavyVars = new ArrayList<HeavyObject>();
	
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public ProcState getState() {
		return state;
	}

	public void setState(ProcState state) {
		this.state = state;
	}

	public List<ProcVariable> getVariables() {
		return variables;
	}
	
	public void addVariable(ProcVariable variable) {
		// Sets the child's back-reference to this Proc before adding it, keeping both sides of the
		// PROC link in step.
		variable.setProc(this);
		this.variables.add(variable);
	}
	
	public void addVariable(HeavyObject heavyVar) {
		heavyVar.setProc(this);
		this.heavyVars.add(heavyVar);
	}
	
	/**
	 * Updates the first variable with this key if one exists, otherwise creates one in the list
	 * suited to the value's length.
	 */
	public void setVariable(String key, String val) {
		Var existingVariable = getVarByName(key);
		if(existingVariable == null) {
			//make the new variable and assign
			if(val.length() < MAX_VAR_LENGTH) {
				ProcVariable toAdd = new ProcVariable();
				toAdd.setName(key);
				toAdd.setValue(val);
				toAdd.setProc(this);
				this.variables.add(toAdd);
			}else {
				HeavyObject toAdd = new HeavyObject();
				toAdd.setName(key);
				toAdd.setValue(val);
				toAdd.setProc(this);
				this.heavyVars.add(toAdd);
			}
		}else {
			//key was found, already exists.
			//now check the value length
			if(val.length() > MAX_VAR_LENGTH && existingVariable instanceof ProcVariable) {
				//remove the old procvariable
				this.variables.remove(existingVariable);
				HeavyObject toAdd = new HeavyObject();
				toAdd.setName(key);
				toAdd.setValue(val);
				toAdd.setProc(this);
				this.heavyVars.add(toAdd);
			}else {
				// An existing HeavyObject keeps even short values, and a ProcVariable whose new
				// value is 300 or shorter is updated in place.
				existingVariable.setValue(val);
			}
		}
	}

	public User getAssignee() {
		return assignee;
	}

	/**
	 * Each call appends, so names repeat. For example, assigning a, then b, then a gives
	 * ["a","b","a"]. If the stored text is not a JSON list, the error is printed and the list
	 * stays as it was.
	 */
	public void setAssignee(User assignee) {
		this.assignee = assignee;
		
		if(this.getVarByName("associated users") != null) {
			ObjectMapper mapper = new ObjectMapper();
			try {
				List<String> names = mapper.readValue(this.getVarByName("associated users").getValue(), List.class);
				names.add(assignee.getName());
				this.getVarByName("associated users").setValue(mapper.writer().writeValueAsString(names));
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}else {
			setVariable("associated users", "[\"" + assignee.getName() + "\"]");
		}
	}
	
	/**
	 * Light variables are searched before heavy ones, and the first name match wins; returns null
	 * when neither list has the name.
	 */
	public Var getVarByName(String name) {
		for(ProcVariable var : variables)
			if(var.getName().equals(name))
				return var;
		for(HeavyObject var : heavyVars) 
			if(var.getName().equals(name))
				return var;
		return null;
	}
	
}
