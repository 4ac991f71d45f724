// Stand-in for DSBridge-Android's (wendu.dsbridge) CompletionHandler.
package wendu.dsbridge;

/** Given to an asynchronous bridge method; completing it sends the result to the page. */
public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();
}
