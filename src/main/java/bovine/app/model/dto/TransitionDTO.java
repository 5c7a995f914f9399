/*
 * Immutable view of a transition offered on a process: an id, a display name and a separate
 * transition id. The tests read only the name.
 */
package bovine.app.model.dto;

public class TransitionDTO {
    private int id;
    private String name;
    private int transitionId;

    public TransitionDTO(int id, String name, int transitionId) {
        this.id = id;
        this.name = name;
        this.transitionId = transitionId;
    }

    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public int getTransitionId() {
        return transitionId;
    }
}
