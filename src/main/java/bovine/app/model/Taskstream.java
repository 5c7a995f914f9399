/*
 * Maps a TBLB_TASKSTREAM row and exposes only its name; the tests address taskstreams by that name
 * in URLs.
 */
package bovine.app.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="TBLB_TASKSTREAM")
public class Taskstream {

	@Id
	@Column(name = "ID")
	private int id;

	@Column(name = "NAME")
	private String name;

	public String getName() {
		return name;
	}

}
