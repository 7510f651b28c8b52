/*
 * Tests the string helpers of ScsMisc: Piece, which splits on a delimiter and returns one-based
 * pieces or inclusive ranges of pieces, strExtract, which returns an inclusive and clamped span of
 * characters, and the range of generateRandom.
 */
package com.torrenix.util;

import static com.torrenix.util.ScsMisc.Piece;
import static com.torrenix.util.ScsMisc.strExtract;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ScsMiscTest {

  @Test
  void pieceTakesOneBasedPiecesAndRanges() {
    assertEquals("a", Piece("a|b|c", "|"));
    assertEquals("b", Piece("a|b|c", "|", 2));
    assertEquals("b|c", Piece("a|b|c", "|", 2, 3));
    // An end past the last piece is clamped to it.
    assertEquals("b|c", Piece("a|b|c", "|", 2, 999));
    assertEquals("", Piece("a|b|c", "|", 4));
    // A reversed range, a piece beyond the count and null text all give an empty string.
    assertEquals("", Piece("a|b|c", "|", 3, 2));
    assertEquals("", Piece(null, "|", 1));
  }

  @Test
  void pieceOfAnEmptyFirstPieceIsEmpty() {
    // An empty leading piece still counts as piece 1.
    assertEquals("", Piece("|b", "|", 1));
    assertEquals("b", Piece("|b", "|", 2));
    assertEquals("|b", Piece("|b", "|", 1, 2));
  }

  @Test
  void strExtractIsInclusiveAndClamped() {
    // Positions are one-based and inclusive, so 2 to 4 of "hello" is "ell".
    assertEquals("ell", strExtract("hello", 2, 4));
    // A start of 0 is clamped to the first character.
    assertEquals("he", strExtract("hello", 0, 2));
    assertEquals("lo", strExtract("hello", 4, 99));
    assertEquals("", strExtract("hello", 4, 2));
    // With one position only that single character is returned.
    assertEquals("e", strExtract("hello", 2));
  }

  @Test
  void generateRandomStaysBelowItsRange() {
    boolean[] seen = new boolean[3];
    for (int i = 0; i < 300; i++) {
      int r = ScsMisc.generateRandom(3);
      assertTrue(r >= 0 && r < 3, "out of range: " + r);
      seen[r] = true;
    }
    // With 300 draws over 3 values, each value is expected to appear at least once.
    assertTrue(seen[0] && seen[1] && seen[2]);
  }
}
