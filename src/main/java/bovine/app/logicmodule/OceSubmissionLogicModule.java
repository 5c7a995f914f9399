/*
 * Rules for a second workflow: transitions have no side effects, canUserTransition answers false
 * for every user, validateVariables rejects every list, and only "Date Received" counts as a date
 * key.
 */
package bovine.app.logicmodule;

import bovine.app.model.Proc;
import bovine.app.model.ProcTransition;
import bovine.app.model.User;
import bovine.app.model.dto.SetVarDTO;
import bovine.app.repository.UserRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component
public class OceSubmissionLogicModule implements LogicModule {
	
	public static final String[] DATE_VARIABLES = {"Date Received"};
	
	@Autowired
	UserRepository userRepo;

	@Override
	public void onTransitionLogic(Proc p, ProcTransition t) {
		//ignore for now
	}

	@Override
	public boolean canUserTransition(User u, Proc p, ProcTransition t) {
		//ignore for now
		return false;
	}

	@Override
	public boolean validateVariables(List<SetVarDTO> variables) {
		//ignore for now
		return false;
	}
	
	@Override
	public boolean isDateVariable(String key) {
		// Exact, case-sensitive match of the key against DATE_VARIABLES; null or unlisted keys
		// give false.
		for(String var : DATE_VARIABLES) {
			if(var.equals(key)) {
				return true;
			}
		}
		return false;
	}

}
