// Stand-in for javassist's ClassMap: old class name to new one, both as in descriptors (pkg/Name).
package javassist;

public class c_2 extends java.util.HashMap<String, String> {
}
