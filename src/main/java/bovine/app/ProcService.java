/*
 * Loads process records from ProcRepository, turns them into DTOs for single views and paged
 * lists, moves a process along a transition and writes variables onto it. Rules that differ by
 * taskstream come from a logic module chosen by name in getLogicModule. getProc, advanceProc and
 * setVarForProc consult that module on who may transition, what runs on a transition and which
 * variable writes are accepted. advanceProc also checks RequiredFieldRepository before changing
 * state. addMockData fills the repository with generated test records.
 */
package bovine.app;

import bovine.app.logicmodule.LogicModule;
import bovine.app.logicmodule.NinofiveLogicModule;
import bovine.app.logicmodule.OceSubmissionLogicModule;
import bovine.app.model.Proc;
import bovine.app.model.ProcState;
import bovine.app.model.ProcTransition;
import bovine.app.model.ProcVariable;
import bovine.app.model.RequiredField;
import bovine.app.model.User;
import bovine.app.model.dto.ProcDTO;
import bovine.app.model.dto.ProcListDTO;
import bovine.app.model.dto.ProcListInputDTO;
import bovine.app.model.dto.SetVarDTO;
import bovine.app.model.dto.TransitionDTO;
import bovine.app.repository.ProcRepository;
import bovine.app.repository.RequiredFieldRepository;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component
@EnableScheduling
public class ProcService {

    @Autowired
    ProcRepository procRepository;

    @Autowired
    RequiredFieldRepository reqFieldRepository;

    @Autowired
    NinofiveLogicModule ninofiveLogic;

    @Autowired
    OceSubmissionLogicModule oceLogic;


    /**
     * The module is chosen from the "Type Name" variable, not the taskstream name used in
     * advanceProc. Only advance steps that the module allows this user become TransitionDTOs, and
     * the transition id is passed twice.
     */
    public ProcDTO getProc(int id, User user){
        Proc proc = procRepository.findOne(id);
        ProcDTO retval =  new ProcDTO(proc, user);
        LogicModule logic = getLogicModule(proc.getVarByName("Type Name").getValue());
        List<TransitionDTO> transitions = new ArrayList<>();
        for(ProcTransition current : proc.getState().getAdvanceSteps()){
            if(logic.canUserTransition(user, proc, current)) {
                transitions.add(new TransitionDTO( current.getId(), current.getName(),  current.getId()));
            }
        }
        retval.setTransitions(transitions);
        return retval;
    }

    public List<ProcListDTO> getProcList(ProcListInputDTO input){
        // Page index is start divided by page size using integer division, so start 45 with size
        // 20 gives page 2 (rows 40 to 59); a page size of zero throws ArithmeticException. This
        // list is unsorted, unlike the other two.
        Pageable page = new PageRequest(input.getStart()/input.getPageSize(), input.getPageSize());
        Page<Proc> rawList = procRepository.findAll(page);
        List<ProcListDTO> retval = new ArrayList<>();
        for(int index = 0; index < rawList.getContent().size(); index++){
            retval.add(new ProcListDTO(rawList.getContent().get(index)));
        }
        return retval;
    }

    public List<ProcListDTO> getMyTasks(User user, ProcListInputDTO input){
        Pageable page = new PageRequest(input.getStart()/input.getPageSize(), input.getPageSize(), getSort(input));
        LogicModule logic = getLogicModule(input.getModule());
        List<Proc> rawList;
        // The module decides whether "Date Received" is a date variable. If it is, the
        // date-sorting query runs; otherwise the plain one does. Both queries are given "Sort
        // Date".
        if(logic.isDateVariable("Date Received")) {
            rawList = procRepository.findByAssigneeDateSort(user, "Sort Date", page).getContent();
        }else{
            rawList = procRepository.findByAssignee(user, "Sort Date", page).getContent();
        }
        // Logs each row's Sort Date; a row without that variable would throw here.
        for(Proc current : rawList){
            System.out.println(current.getVarByName("Sort Date").getValue() );
        }
        List<ProcListDTO> retval = new ArrayList<>();
        for(int index = 0; index < rawList.size(); index++){
            retval.add(new ProcListDTO(rawList.get(index)));
        }
        return retval;
    }

    public List<ProcListDTO> getAssociatedProcs(User user, ProcListInputDTO input){
        Pageable page = new PageRequest(input.getStart()/input.getPageSize(), input.getPageSize(), getSort(input));
        // Association is looked up by the user's name, not by the User entity.
        Page<Proc> rawList = procRepository.findAssociated(user.getName(), page);
        List<ProcListDTO> retval = new ArrayList<>();
        for(int index = 0; index < rawList.getContent().size(); index++){
            retval.add(new ProcListDTO(rawList.getContent().get(index)));
        }
        return retval;
    }

    public void advanceProc(int id, int transitionId, User user){
        Proc proc = procRepository.findOne(id);
        ProcTransition transition = null;
        // Only the current state's advance steps are searched, so an id from another state leaves
        // transition null; with duplicate ids the last match wins.
        for(ProcTransition current : proc.getState().getAdvanceSteps()){
            if(current.getId() == transitionId){
                transition = current;
            }
        }
        // A rejected transition is only logged, and the method returns normally without changing
        // anything.
        if(transition == null || transition.getFrom().getId() != proc.getState().getId()
                || !getLogicModule(proc.getState().getTaskstream().getName()).canUserTransition(user, proc, transition)){
            System.err.println("Transition " + transitionId + " isn't legal for Process " + id);
            return;
        }
        List<RequiredField> required = reqFieldRepository.findAllByTransition(transitionId);
        for(RequiredField current : required){
            // Only fields with required > 0 are enforced. A field counts as missing only when no
            // variable of that name exists, so one set to an empty value passes.
            if(current.getRequired() > 0 && proc.getVarByName(current.getName()) == null){
                System.err.println("Required variable " + current.getName() + " isn't set for for Process " + id);
                return;
            }
        }
        // Transition logic runs before the state change and the save, so it sees the old state,
        // and the save below persists any changes it makes to proc.
        getLogicModule(proc.getState().getTaskstream().getName()).onTransitionLogic(proc, transition);

        proc.setState(transition.getTo());
        procRepository.save(proc);
    }

    public void setVarForProc(int id, List<SetVarDTO> dtoList){
        Proc proc = procRepository.findOne(id);
        // The module judges the whole list at once; if it returns false, nothing is written.
        if(!(getLogicModule(proc.getState().getTaskstream().getName()).validateVariables(dtoList))){
            System.err.println("Invalid variables submitted");
            return;
        }
        for(SetVarDTO current: dtoList) {
            proc.setVariable(current.getKey(), current.getValue());
        }
        procRepository.save(proc);
    }

    public void addMockData(String type){
        // Each of the 500 processes gets a new User object with only id 1 and name "Superuser". A
        // type other than "905i" saves processes that have an assignee and nothing else.
        for(int index = 0; index < 500; index++) {
            System.out.println("Generating: " + index);
            Proc proc = new Proc();
            User user = new User();
            user.setId(1);
            user.setName("Superuser");
            proc.setAssignee(user);
            if (type.equals("905i")) {
                ProcState state = new ProcState();
                state.setId(1);
                proc.setState(state);
                ProcVariable stn = new ProcVariable();
                stn.setName("STN");
                // Math.random()*1000 cast to int gives 0 to 999, appended without padding; e.g. 42
                // gives "TR00042".
                stn.setValue("TR000" + (int) (Math.random() * 1000));

                ProcVariable typeName = new ProcVariable();
                typeName.setName("Type Name");
                typeName.setValue("905i Task");

                Calendar now = new GregorianCalendar();
                // index % 15 moves the date back 0 to 14 days, so process 17 is dated two days
                // ago; both date variables use the MM/dd/yyyy format.
                now.add(Calendar.DAY_OF_YEAR, -1 * (index % 15));

                ProcVariable recDate = new ProcVariable();
                recDate.setName("Date Received");
                recDate.setValue(new SimpleDateFormat("MM/dd/yyyy").format(now.getTime()));

                ProcVariable sortDate = new ProcVariable();
                sortDate.setName("Sort Date");
                sortDate.setValue(new SimpleDateFormat("MM/dd/yyyy").format(now.getTime()));

                ProcVariable company = new ProcVariable();
                company.setName("Company Name");
                if (Math.random() > .5) {
                    company.setValue("Darth Vapor");
                } else {
                    company.setValue("R.J. Reynolds");
                }

                ProcVariable submitter = new ProcVariable();
                submitter.setName("Submitter Name");
                // Produces "Agent0" through "Agent9".
                submitter.setValue("Agent" + (int)(Math.random() * 10));

                proc.addVariable(stn);
                proc.addVariable(typeName);
                proc.addVariable(recDate);
                proc.addVariable(sortDate);
                proc.addVariable(company);
                proc.addVariable(submitter);
            }
            procRepository.save(proc);
        }
    }

    /**
     * Any other name returns null, and a null type throws NullPointerException from equals.
     */
    public LogicModule getLogicModule(String type){
        if(type.equals("oceSubmission")){
            return oceLogic;
        }
        if(type.equals("905i Task")){
            return ninofiveLogic;
        }
        return null;
    }


    /**
     * Builds a single-column sort on the input's column, ascending when isAsc is true and
     * descending otherwise.
     */
    private Sort getSort(ProcListInputDTO input){
        Sort.Direction direction;
        if(input.isAsc()) {
            direction = Sort.Direction.ASC;
        } else {
            direction = Sort.Direction.DESC;
        }
        return new Sort(new Sort.Order(direction, input.getSortCol()));
    }
}
