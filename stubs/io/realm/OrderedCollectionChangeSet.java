// Stand-in for io.realm.OrderedCollectionChangeSet: what changed in a result list between two
// deliveries, as ranges (deletions in the old list, insertions and changes in the new one).
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class OrderedCollectionChangeSet {
    public enum State { INITIAL, UPDATE, ERROR }

    public static class Range {
        public final int startIndex;
        public final int length;

        Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }

    private final State state;
    private final Range[] deletions;
    private final Range[] insertions;
    private final Range[] changes;

    OrderedCollectionChangeSet() {
        this(State.INITIAL, new Range[0], new Range[0], new Range[0]);
    }

    private OrderedCollectionChangeSet(State state, Range[] deletions, Range[] insertions, Range[] changes) {
        this.state = state;
        this.deletions = deletions;
        this.insertions = insertions;
        this.changes = changes;
    }

    public State getState() {
        return state;
    }

    public Range[] getDeletionRanges() {
        return deletions;
    }

    public Range[] getInsertionRanges() {
        return insertions;
    }

    public Range[] getChangeRanges() {
        return changes;
    }

    /** An in-memory query never fails. */
    public Throwable getError() {
        return null;
    }

    /**
     * Diffs old and new keys by their longest common subsequence: old elements left out are
     * deletions, new ones insertions, kept ones whose printed values differ are changes. Null when
     * nothing changed.
     */
    static OrderedCollectionChangeSet diff(Object[] ok, String[] op, Object[] nk, String[] np) {
        // Realm's native core computes change sets; here they come only from comparing two
        // snapshots, and a kept element counts as changed only if its printed value differs.
        int n = ok.length, m = nk.length;
        int[][] lcs = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                lcs[i][j] = ok[i].equals(nk[j]) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        List<Integer> del = new ArrayList<>(), ins = new ArrayList<>(), chg = new ArrayList<>();
        for (int i = 0, j = 0; i < n || j < m; ) {
            if (i < n && j < m && ok[i].equals(nk[j])) {
                if (!op[i].equals(np[j])) chg.add(j);
                i++;
                j++;
            } else if (j == m || i < n && lcs[i + 1][j] >= lcs[i][j + 1]) {
                del.add(i++);
            } else {
                ins.add(j++);
            }
        }
        if (del.isEmpty() && ins.isEmpty() && chg.isEmpty()) return null;
        return new OrderedCollectionChangeSet(State.UPDATE, ranges(del), ranges(ins), ranges(chg));
    }

    private static Range[] ranges(List<Integer> x) {
        List<Range> r = new ArrayList<>();
        for (int i = 0; i < x.size(); ) {
            int s = i;
            while (++i < x.size() && x.get(i) == x.get(i - 1) + 1) {
            }
            r.add(new Range(x.get(s), i - s));
        }
        return r.toArray(new Range[0]);
    }
}
