// Stand-in for the directory client library (JNI) class novell.jclient.JCSearchSubExp: the operands of an AND, OR or NOT search expression.
package novell.jclient;

public class JCSearchSubExp implements java.io.Serializable {
    final JCSearchExp[] expressions;
    public JCSearchSubExp(JCSearchExp[] expressions) { this.expressions = expressions.clone(); }
}
