import beldetia.struc.PeriodicSystem;

/**
 * Prints what PeriodicSystem knows of each element symbol given.
 */
public
class ElementInfo {

    /**
     * Runs the example: <code>java -cp target/classes example/ElementInfo.java C Fe U</code>.
     */
    public static
    void main(String[] args)
    {
        for (String symbol : args) {
            // An unknown symbol gives 0, so the name prints empty and the row 0; a malformed
            // symbol gives -1.
            int an = PeriodicSystem.getAtomicNumber(symbol);
            int mn = PeriodicSystem.getMostFrequentNaturalIsotope(an);
            System.out.println(symbol + ": Z=" + an + " " + PeriodicSystem.getName(an)
                + ", mass " + PeriodicSystem.getMass(an)
                + ", row " + PeriodicSystem.getRow(an) + ", column " + PeriodicSystem.getColumn(an)
                + ", most frequent isotope " + mn + " (" + PeriodicSystem.getAbundance(an, mn) + ")");
        }
    }
}
