package GUI;

/**
 * TConfigUI interface
 *
 * How a TConfigDocument reports back to the window that shows it
 */
public interface TConfigUI {

    /**
     *   Display an error message.
     *
     *   @param message - message string
     */
    public void displayErrorMessage(String message) ;
}
