/*
 * Recursive-descent parser over one formula string. conversion normalizes the text and calls sum;
 * sum handles + and -, calling product for each operand; product handles * and /, calling factor;
 * factor reads a number, a parenthesized sum (back into sum) or a leading minus, then any % signs.
 * All levels share the cursor pos, so each method consumes exactly what it parses and leaves pos
 * at the next character.
 */
package com.mivator.performance.utils;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Evaluates a sheet's score formula once its module ids have been replaced by grades, e.g.
 * "(10+20)*50%" gives 15. Numbers may have decimals; the operators are + - * / (also written
 * × and ÷), a postfix % (hundredths), parentheses and a leading minus. Decimal arithmetic is
 * used, so 0.1+0.2 gives 0.3. A malformed formula or a division by zero throws
 * IllegalArgumentException.
 */
public class Calculator {

    private final String text;
    /**
     * Index of the next unread character; only advanced, never reset.
     */
    private int pos;

    private Calculator(String text) {
        this.text = text;
    }

    public static double conversion(String formula) {
        if (formula == null) {
            throw new IllegalArgumentException("no formula");
        }
        // Spaces are removed and × ÷ mapped first, so the parser only ever sees ASCII operators.
        Calculator c = new Calculator(formula.replace(" ", "").replace('×', '*').replace('÷', '/'));
        BigDecimal value = c.sum();
        // sum stops at the first character it cannot use, e.g. "2)3" stops at ')', so leftover
        // text means the formula is malformed.
        if (c.pos != c.text.length()) {
            throw new IllegalArgumentException("unexpected '" + c.text.charAt(c.pos) + "' in " + formula);
        }
        return value.doubleValue();
    }

    private BigDecimal sum() {
        BigDecimal value = product();
        // Operands are folded left to right: "10-2-3" gives (10-2)-3 = 5.
        while (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) {
            char op = text.charAt(pos++);
            BigDecimal next = product();
            value = op == '+' ? value.add(next) : value.subtract(next);
        }
        return value;
    }

    private BigDecimal product() {
        BigDecimal value = factor();
        while (pos < text.length() && (text.charAt(pos) == '*' || text.charAt(pos) == '/')) {
            char op = text.charAt(pos++);
            BigDecimal next = factor();
            if (op == '*') {
                value = value.multiply(next);
            } else if (next.signum() == 0) {
                throw new IllegalArgumentException("division by zero");
            } else {
                // DECIMAL64 keeps 16 digits; without a MathContext, 1/3 would throw
                // ArithmeticException.
                value = value.divide(next, MathContext.DECIMAL64);
            }
        }
        return value;
    }

    private BigDecimal factor() {
        if (pos >= text.length()) {
            throw new IllegalArgumentException("formula ends too early: " + text);
        }
        BigDecimal value;
        char c = text.charAt(pos);
        if (c == '-') {
            pos++;
            // The minus binds to one factor including its %: "-50%" gives -0.50, and "-2*3" gives
            // (-2)*3 = -6.
            return factor().negate();
        } else if (c == '(') {
            pos++;
            value = sum();
            if (pos >= text.length() || text.charAt(pos) != ')') {
                throw new IllegalArgumentException("missing ')' in " + text);
            }
            pos++;
        } else {
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            if (start == pos) {
                throw new IllegalArgumentException("unexpected '" + c + "' in " + text);
            }
            try {
                // The scan accepts several dots, so "1.2.3" reaches here and fails as a bad
                // number.
                value = new BigDecimal(text.substring(start, pos));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("bad number in " + text);
            }
        }
        while (pos < text.length() && text.charAt(pos) == '%') {
            pos++;
            // Each % shifts two places: "50%" gives 0.50, "50%%" gives 0.0050.
            value = value.movePointLeft(2);
        }
        return value;
    }
}
