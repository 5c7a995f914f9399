/*
 * Declares the per-workflow rules for a Proc: side effects of taking a transition, who may take
 * it, whether submitted variables are valid, and which keys hold dates.
 */
package bovine.app.logicmodule;

import bovine.app.model.Proc;
import bovine.app.model.ProcTransition;
import bovine.app.model.User;
import bovine.app.model.dto.SetVarDTO;

import java.util.List;

public interface LogicModule {
	public void onTransitionLogic(Proc p, ProcTransition t);
	public boolean canUserTransition(User u, Proc p, ProcTransition t);
	public boolean validateVariables(List<SetVarDTO> variables);
	public boolean isDateVariable(String key);
}
