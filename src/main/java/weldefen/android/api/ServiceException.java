/*
 * Checked exception that carries the server's own message when an API reply reports failure.
 */
package weldefen.android.api;

public class ServiceException extends Exception {

	public ServiceException(String message) {
		super(message);
	}
}
