/*
 * Flattens a Proc into one row for a process list. The constructor copies the id, the state name
 * and the assignee name, then scans the process variables and keeps four of them by exact name.
 * From "Date Received" it also works out daysOpen, the whole days between that date and now. The
 * setters allow any field to be changed after construction.
 */
package bovine.app.model.dto;

import bovine.app.model.Proc;
import bovine.app.model.ProcVariable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ProcListDTO {
    private Integer id;
    private String status;
    private String STN;
    private String dateReceived;
    private Integer daysOpen;
    private String submitterName;
    private String companyName;
    private String assignee;


    public ProcListDTO(Proc proc){
        this.id = proc.getId();
        this.status = proc.getState().getName();
        this.assignee = proc.getAssignee().getName();
        // -1 remains when no "Date Received" variable exists or its value fails to parse.
        this.daysOpen = -1;
        // A variable name that occurs more than once keeps the value seen last in iteration order.
        for (ProcVariable current : proc.getVariables()) {
            switch (current.getName()){

                case "STN":
                    this.STN = current.getValue();
                    break;

                case "Date Received":
                    this.dateReceived = current.getValue();

                    try{
                        // The value must be month/day/year; the raw string is stored above before
                        // parsing, so it is kept even when parsing fails.
                        Date recDate = new SimpleDateFormat("MM/dd/yyyy").parse(current.getValue());
                        long diff = new Date().getTime() - recDate.getTime();
                        // The conversion truncates, so a difference of 36 hours (129,600,000 ms)
                        // gives 1 day, and a date in the future gives zero or a negative count.
                        this.daysOpen = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                    }
                    catch(ParseException e){
                        // A failed parse is only printed, and daysOpen keeps its previous value.
                        e.printStackTrace();
                    }
                    break;

                case "Submitter Name":
                    this.submitterName = current.getValue();
                    break;

                case "Company Name":
                    this.companyName = current.getValue();
                    break;
            }
        }
    }



    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
    public String getSTN() {
        return STN;
    }
    public void setSTN(String sTN) {
        STN = sTN;
    }
    public String getDateReceived() {
        return dateReceived;
    }
    public void setDateReceived(String dateReceived) {
        this.dateReceived = dateReceived;
    }
    public Integer getDaysOpen() {
        return daysOpen;
    }
    public void setDaysOpen(Integer daysOpen) {
        this.daysOpen = daysOpen;
    }
    public String getSubmitterName() {
        return submitterName;
    }
    public void setSubmitterName(String submitterName) {
        this.submitterName = submitterName;
    }
    public String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAssignee() { return assignee; }

    public void setAssignee(String assignee) { this.assignee = assignee; }

    
}
