/*
 * Lists the fields that a transition requires, each with its current value on a given process.
 * RequiredFieldRepository rows are matched to the process's variables by name.
 */
package bovine.app;

import bovine.app.model.Proc;
import bovine.app.model.RequiredField;
import bovine.app.model.Var;
import bovine.app.model.dto.TransitionFieldDTO;
import bovine.app.repository.ProcRepository;
import bovine.app.repository.RequiredFieldRepository;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component
public class RecFieldService {

    @Autowired
    RequiredFieldRepository reqFieldRepository;

    @Autowired
    ProcRepository procRepository;

    public List<TransitionFieldDTO> getFieldsRequiredByTransition(int procId, int transitionId){
        List<RequiredField> reqFields = reqFieldRepository.findAllByTransition(transitionId);
        Proc proc = procRepository.findOne(procId);
        List<TransitionFieldDTO> retval = new ArrayList<>();
        // A field with no matching variable is still listed with a null value, so there is one
        // entry per repository row, in repository order. The required flag is not checked here.
        for(RequiredField current: reqFields){
            Var var = proc.getVarByName(current.getName());
            retval.add(new TransitionFieldDTO(current.getName(), var == null?null:var.getValue()));
        }
        return retval;
    }
}
