package bovine.app;

import bovine.app.model.dto.SetVarDTO;
import bovine.app.model.dto.TransitionFieldDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TaskAdvanceController {

    @Autowired
    ProcService procService;

    @Autowired
    RecFieldService recFieldService;

    @CrossOrigin
    @RequestMapping(value = "/proc/{id}/advance", method = RequestMethod.POST)
    public void advanceTask(@PathVariable int id, @RequestBody int transition) {
        System.out.println("call to /proc/" + id +"/advance");
        procService.advanceProc(id, transition);
    }

    @CrossOrigin
    @RequestMapping( "/requiredVars/{procId}/{transitionId}")
    public List<TransitionFieldDTO> getVarsForTaskstream(@PathVariable int procId, @PathVariable int transitionId) {
        System.out.println("call to /requiredVars/" + transitionId);
        return recFieldService.getFieldsRequiredByTransition(procId, transitionId);
    }

    @CrossOrigin
    @RequestMapping(value = "/proc/{id}/setVar", method = RequestMethod.POST)
    public void advanceTask(@PathVariable int id, @RequestBody List<SetVarDTO> variable) {
        System.out.println("call to /proc/" + id +"/setVar");
        procService.setVarForProc(id, variable);
    }


}
