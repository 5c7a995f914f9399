/*
 * Flattens a Proc into the response shape for one process. It holds the id, the state name, the
 * assignee name and the variables in the order the Proc lists them. The transitions stay null
 * until setTransitions is called.
 */
package bovine.app.model.dto;

import bovine.app.model.Proc;
import bovine.app.model.ProcVariable;
import bovine.app.model.User;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProcDTO {
    private Integer id;
    private String state;
    private String assignee;
    /**
     * A LinkedHashMap keeps insertion order; a repeated variable name keeps its first position but
     * takes the last value.
     */
    private Map<String, String> variables = new LinkedHashMap<>();
    private List<TransitionDTO> transitions;

    /**
     * The Proc must have a non-null state and assignee, or these getter chains throw a
     * NullPointerException.
     */
    public ProcDTO(Proc proc, User user){
        this.id = proc.getId();
        this.state = proc.getState().getName();
        this.assignee = proc.getAssignee().getName();
        for (ProcVariable current : proc.getVariables()) {
            this.variables.put(current.getName(), current.getValue());
        }
    }

    public Integer getId() {
        return id;
    }
    public String getState() {
        return state;
    }
    public String getAssignee() {
        return assignee;
    }
    public Map<String, String> getVariables() {
        return variables;
    }
    public List<TransitionDTO> getTransitions() {
        return transitions;
    }
    public void setTransitions(List<TransitionDTO> transitions) {
        this.transitions = transitions;
    }
}
