/*
 * Returns a ResponseBean for a requested kind of information.
 */
package unnamed;

public interface InfoProvider{

    ResponseBean provideInfo(String infoType);
}
