// Stand-in for the directory client library (JNI) class novell.jclient.JCSearchExp: a search expression: a value item (its operation: 7 equal, 8 greater or equal, 9 less or
// equal, 10 approximate, 15 present, 16 entry name, 17 base class) or 1 OR, 2 AND, 3 NOT of sub-expressions.
package novell.jclient;

public class JCSearchExp implements java.io.Serializable {
    final int op;
    final JCValue item;
    final JCSearchSubExp sub;

    public JCSearchExp(JCValue item) { this.op = item.operation; this.item = item; this.sub = null; }
    public JCSearchExp(int op, JCSearchSubExp sub) { this.op = op; this.item = null; this.sub = sub; }
}
