/*
 * Shared shape of a named string value owned by a Proc, letting Proc treat ProcVariable and
 * HeavyObject alike.
 */
package bovine.app.model;

public interface Var {
	public int getId();
	
	public void setId(int id);
	
	public String getName();
	
	public void setName(String name);
	
	public Proc getProc();
	
	public void setProc(Proc p);
	
	public String getValue();
	
	public void setValue(String val);
	
}
