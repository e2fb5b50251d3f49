// Stand-in for javassist's bytecode.ConstPool: the constant pool, entries from index 1; an entry equal to one
// already there is not added again.
package classfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConstPool {
    private final List<ConstInfo> items = new ArrayList<>();
    private final Map<ConstInfo, ConstInfo> cache = new HashMap<>();
    public int itemCount = 1;

    public int addItem(ConstInfo info) {
        ConstInfo found = cache.putIfAbsent(info, info);
        if (found != null) return found.index;
        items.add(info);
        // Every entry takes one index here, while javassist, following JVMS, gives long and double
        // entries two.
        return itemCount++;
    }

    public ConstInfo getItem(int i) {
        return items.get(i - 1);
    }

    public String getUtf8Info(int i) {
        return ((Utf8Info) getItem(i)).value;
    }

    public int addUtf8Info(String s) {
        return addItem(new Utf8Info(s, itemCount));
    }

    public int copy(int i, ConstPool dest, Map<String, String> classnames) {
        return getItem(i).resolve(this, dest, classnames);
    }
}
