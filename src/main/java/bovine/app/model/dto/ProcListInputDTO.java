/*
 * Request body for a paged process list. It holds the session token, a start offset and page size,
 * the module to filter on, and the sort column and direction.
 */
package bovine.app.model.dto;

public class ProcListInputDTO {
    private String token;
    /**
     * Primitive fields keep their defaults when the JSON omits them, so a missing start or
     * pageSize arrives as 0 and a missing asc as false.
     */
    private int start;
    private int pageSize;
    private String module;
    private boolean asc;
    private String sortCol;

    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public int getStart() {
        return start;
    }
    public void setStart(int start) {
        this.start = start;
    }
    public int getPageSize() {
        return pageSize;
    }
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    public String getModule() {
        return module;
    }
    public void setModule(String module) {
        this.module = module;
    }
    public boolean isAsc() {
        return asc;
    }
    public void setAsc(boolean asc) {
        this.asc = asc;
    }
    public String getSortCol() {
        return sortCol;
    }
    public void setSortCol(String sortCol) {
        this.sortCol = sortCol;
    }
}
