package kotlin.text;

public interface sis extends uqgH6e {
}
