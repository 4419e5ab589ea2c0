package kotlin.text;

import java.util.Collection;

public interface uqgH6e extends Collection<ESh> {
}
