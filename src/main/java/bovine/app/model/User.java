/*
 * Maps a login account from TBLB_USER with its password, session token, last-action time and a set
 * of role names kept in TBLB_ROLE. The token and last-action time are the parts that change as a
 * session is used.
 */
package bovine.app.model;

import java.util.Set;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

@Entity
@Table(name="TBLB_USER")
public class User {

	@Id
	@Column(name = "ID")
	private int id;

	@Column(name = "NAME")
	private String name;

	@Column(name = "PASSWORD")
	private String password;

	@Column(name = "TOKEN")
	private String token;

	/**
	 * Held in epoch milliseconds; the workflow test moves it back 31 minutes so that a token is
	 * refused.
	 */
	@Column(name = "LAST_ACTION_TIME")
	private long lastActionTime;

	/**
	 * The eager fetch loads the role names together with the user, so hasRole works with no open
	 * session. Each TBLB_ROLE row keyed by USER adds one name, and repeated names collapse into
	 * one.
	 */
	@ElementCollection(fetch = FetchType.EAGER)
	@CollectionTable(name = "TBLB_ROLE", joinColumns = @JoinColumn(name = "USER"))
	@Column(name = "NAME", nullable = false)
	private Set<String> roles;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getLastActionTime() {
		return lastActionTime;
	}

	public void setLastActionTime(long lastActionTime) {
		this.lastActionTime = lastActionTime;
	}

	/**
	 * Tests the stored names for an exact, case-sensitive match.
	 */
	public boolean hasRole(String role) {
		return roles.contains(role);
	}

}
