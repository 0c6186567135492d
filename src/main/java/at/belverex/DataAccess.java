/*
 * Implemented by host activities that supply the shared model to their fragments.
 */
package at.belverex;

import at.belverex.model.Model;

public interface DataAccess {

	public Model getModel();

}
