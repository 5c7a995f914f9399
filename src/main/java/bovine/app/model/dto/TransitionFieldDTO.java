/*
 * Immutable name-value pair; the required-variables endpoint answers with these, and the value is
 * null until that variable is set.
 */
package bovine.app.model.dto;

public class TransitionFieldDTO {
    private String name;
    private String value;

    public TransitionFieldDTO(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }
    public String getValue() {
        return value;
    }
}
