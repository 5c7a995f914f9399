/*
 * Spring bean with the rules for one workflow, using UserRepository to turn names and roles into
 * User objects. On a transition it picks the assignee from the current state id and stamps dates
 * when the closed state is entered. Only the assignee or a superuser may transition, and submitted
 * yes/no and user-name variables are checked against fixed key lists.
 */
package bovine.app.logicmodule;

import bovine.app.model.Proc;
import bovine.app.model.ProcTransition;
import bovine.app.model.User;
import bovine.app.model.dto.SetVarDTO;
import bovine.app.repository.UserRepository;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component
public class NinofiveLogicModule implements LogicModule {
	
	public static final int ASSIGN = 1;
	public static final int REVIEW = 2;
	public static final int CONCURRENCE_I = 3;
	public static final int COMPLETE_CONCURRENCE = 4;
	public static final int CLOSEOUT = 5;
	public static final int DO_NOT_CONCUR = 6;
	public static final int REPEAT_CONCURRENCE = 7;
	
	/**
	 * Compared with the transition's target state id, so closing is detected by where the
	 * transition goes, not by the process's current state.
	 */
	public static final int CLOSED_STATE = 6;
	
	public static final String BRANCH_CHIEF = "branch chief";
	
	public static final String[] YES_NO_QUESTIONS = {"Contractor Review", "New Product Indicator", 
												"Evidence of Other Media","Free Sampling Events",
												"Potential Violations", "Files Tagged Incorrectly", "Discrepancy",};
	
	public static final String[] USERNAME_VARIABLES = {"Reviewer"};
	
	public static final String[] DATE_VARIABLES = {"Date Received"};
	
	@Autowired
	UserRepository userRepo;
	

	@Override
	public void onTransitionLogic(Proc p, ProcTransition t) {
		// States 1 and 3 hand the process to the user named in its Reviewer variable;
		// validateVariables rejects a Reviewer name that has no matching user.
		if(p.getState().getId() == 1 || p.getState().getId() ==3) {
			//this is being assigned to a reviewer
			//assign the correct user
			String name = p.getVarByName("Reviewer").getValue();
			p.setAssignee(userRepo.findOneByName(name));
		}
		if(p.getState().getId() == 2) {
			//assign the branch chief
			p.setAssignee(userRepo.findUserOfRole(BRANCH_CHIEF));
			System.out.println("This is a Concurrence I task");
		}
		if(t.getTo().getId() == CLOSED_STATE) {
			//set the date closed var
			p.setVariable("Date Closed", new SimpleDateFormat("MM/dd/yyyy").format(new Date()));
			Calendar c = new GregorianCalendar();
			try {
				// Sort Date is Date Received moved 1000 years ahead in the same MM/dd/yyyy form,
				// e.g. 03/15/2020 becomes 03/15/3020. A missing or unparsable Date Received is
				// caught below, so Date Closed stays set and Sort Date is left unchanged.
				c.setTime(new SimpleDateFormat("MM/dd/yyyy").parse(p.getVarByName("Date Received").getValue()));
				c.add(Calendar.YEAR, 1000);
				p.setVariable("Sort Date", new SimpleDateFormat("MM/dd/yyyy").format(c.getTime()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	

	@Override
	public boolean canUserTransition(User u, Proc p, ProcTransition t) {
		// True when u equals the current assignee, or when u has the superuser role whoever is
		// assigned.
		return p.getAssignee().equals(u) || u.hasRole("superuser");
	}



	@Override
	public boolean validateVariables(List<SetVarDTO> variables) {
		// Stops at the first bad entry, and an empty list passes. Yes/no keys need exactly "Yes"
		// or "No" (case-sensitive), and Reviewer values need a stored user with that name.
		for(SetVarDTO var : variables) {
			if(Arrays.asList(YES_NO_QUESTIONS).contains(var.getKey())
					&&
					!var.getValue().equals("Yes") && !var.getValue().equals("No")) {
				return false;
			}
			if(Arrays.asList(USERNAME_VARIABLES).contains(var.getKey()) && 
					userRepo.findOneByName(var.getValue()) == null) {
				return false;
			}
		}
		return true;
		
	}



	@Override
	public boolean isDateVariable(String key) {
		for(String var : DATE_VARIABLES) {
			if(var.equals(key)) {
				return true;
			}
		}
		return false;
	}

}
