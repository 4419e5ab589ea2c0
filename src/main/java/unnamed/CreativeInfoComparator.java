package unnamed;

import java.util.Comparator;

// 返回负数表示lhs应该排在前面
public interface CreativeInfoComparator extends Comparator<CreativeInfo> {
}
