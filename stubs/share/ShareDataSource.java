/* Stand-in for a small sharing library not served by Maven Central: supplies the data to share; only the
   members this app calls. */
package share;

public interface ShareDataSource {

    Object getData();
}
