package kotlin.text;

interface bBg {
   int getMask();

   int getValue();
}
