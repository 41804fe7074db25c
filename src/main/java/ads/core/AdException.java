package ads.core;

/** A failed ad load. */
public class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }
}
