package at.belverex;

import at.belverex.model.Model;

import java.io.IOException;

/** An interface defining how to communicate with the server */
public interface IServer {

/** Loads the model from the server */
Model getModel() throws IOException;

}
