/*
 * Works sample formulas through Calculator.conversion and compares the results with exact doubles.
 * The second test checks that each malformed formula, and division by zero, throws
 * IllegalArgumentException.
 */
package com.mivator.performance.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** A sheet's total: its formula with the module ids replaced by the modules' grades. */
public class CalculatorTest {

    @Test
    public void formulasAreWorkedOutWithPrecedencePercentAndBrackets() {
        // The percent divides the number before it by 100: 60*0.5 = 30, plus 40 gives 70.
        assertEquals(70, Calculator.conversion("60*50%+40"), 0);
        assertEquals(15, Calculator.conversion("(10+20)*50%"), 0);
        assertEquals(14, Calculator.conversion("2+3*4"), 0);
        assertEquals(2.5, Calculator.conversion("10/4"), 0);
        // A delta of 0 demands exactly 0.3, which plain double addition of 0.1 and 0.2 does not
        // give.
        assertEquals(0.3, Calculator.conversion("0.1+0.2"), 0);
        // The × sign is accepted as multiplication, alongside *.
        assertEquals(40, Calculator.conversion("80.0×50%"), 0);
        assertEquals(5, Calculator.conversion("-5+10"), 0);
    }

    @Test
    public void malformedFormulasAndDivisionByZeroAreRefused() {
        // Only IllegalArgumentException is caught, so any other exception type escapes and fails
        // the test.
        for (String formula : new String[]{"60*", "(10+20", "10+)", "1..2", "10/0", "", "A+B"}) {
            try {
                Calculator.conversion(formula);
                fail(formula + " was worked out");
            } catch (IllegalArgumentException expected) {
                // refused
            }
        }
    }
}
