/*
 * Request body that carries only the caller's session token.
 */
package bovine.app.model.dto;

public class InputDTO {
    private String token;

    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }
}
