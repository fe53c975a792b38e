/* Stand-in for a small holder library not served by Maven Central: a mutable box for one value; only the
   members this app calls. */
package holder;

public class ValueHolder<T> {

    private T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
