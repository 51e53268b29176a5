// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.icelink;

public interface IAction2<T1, T2> {
    void invoke(T1 p1, T2 p2);
}
