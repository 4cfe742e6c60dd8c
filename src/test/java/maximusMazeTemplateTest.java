/*
 * Tests drive the maze sketch the way Processing would, by setting its key field and calling
 * keyPressed, then read the rows, cols, sWidth, addColour and pieces fields it updates. assertMaze
 * checks every piece against an expected grid size and spacing, and render paints draw() into an
 * off-screen 800 by 800 Java2D canvas so single pixels can be tested. JUnit creates a new test
 * instance per test method, so each test starts from a fresh sketch.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;

import processing.awt.PGraphicsJava2D;
import processing.core.PApplet;
import processing.core.PVector;

public class maximusMazeTemplateTest {

  maximusMazeTemplate sketch = new maximusMazeTemplate();

  //press a key as processing sets it
  void press(char k) {
    sketch.key = k;
    sketch.keyPressed();
  }

  //run draw() into an off-screen 800x800 canvas and return its pixels
  int[] render() {
    PGraphicsJava2D g = new PGraphicsJava2D();
    g.setParent(sketch);
    g.setPrimary(false);
    g.setSize(800, 800);
    // Processing's drawing calls go to the sketch's g, so assigning this canvas routes everything
    // draw() paints into it.
    sketch.g = g;
    g.beginDraw();
    sketch.draw();
    g.endDraw();
    g.loadPixels();
    return g.pixels;
  }

  //every piece's direction, in list order
  String directions() {
    StringBuilder s = new StringBuilder();
    for (maximusMazeTemplate.mazePiece p : sketch.pieces) {
      s.append(p.dir);
    }
    return s.toString();
  }

  //check every piece sits on its grid point, one sWidth stroke long, in the given colour (null = any)
  void assertMaze(int size, float spacing, PVector colour) {
    assertEquals(size, sketch.rows);
    assertEquals(size, sketch.cols);
    assertEquals(spacing, sketch.sWidth, 0);
    assertEquals(size * size, sketch.pieces.size());
    for (int j = 0; j < size; j++) {
      for (int i = 0; i < size; i++) {
        // Index i + j * size pairs with position (spacing * j, spacing * i); with size 40 and
        // spacing 15, index 41 (i = 1, j = 1) must sit at (15, 15).
        maximusMazeTemplate.mazePiece p = sketch.pieces.get(i + j * size);
        assertEquals(new PVector(spacing * j, spacing * i), p.pos);
        // Together with the next line, this means exactly one of dir.x and dir.y is nonzero, with
        // magnitude spacing: (0, -15) passes, (15, 15) fails.
        assertEquals(spacing, Math.abs(p.dir.x) + Math.abs(p.dir.y), 0);
        assertEquals(0, p.dir.x * p.dir.y, 0);
        if (colour != null) {
          assertEquals(colour, p.col);
        }
      }
    }
  }

  @Test
  public void startSizesWindowAndDrawsOnlyTheKeys() throws Exception {
    //processing only lets size() run inside settings
    Field inside = PApplet.class.getDeclaredField("insideSettings");
    inside.setAccessible(true);
    // Setting the private flag by reflection lets settings() call size() outside a running sketch.
    inside.set(sketch, true);
    sketch.settings();
    assertEquals(800, sketch.sketchWidth());
    assertEquals(800, sketch.sketchHeight());

    int[] px = render();
    assertEquals(0xff000000, px[300 * 800 + 300]);
    boolean text = false;
    // Any non-black pixel in the bottom-right 200 by 130 block counts as the key list being drawn.
    for (int y = 660; y < 790; y++) {
      for (int x = 600; x < 800; x++) {
        text |= px[y * 800 + x] != 0xff000000;
      }
    }
    assertTrue(text);
  }

  @Test
  public void key1BuildsAndDrawsANewWhiteMaze() {
    press('1');
    assertMaze(40, 15, new PVector(255, 255, 255));
    //the middle of piece (20, 20) is painted white
    maximusMazeTemplate.mazePiece p = sketch.pieces.get(20 + 20 * 40);
    int[] px = render();
    // Samples the stroke's midpoint: pos (300, 300) with dir (15, 0) gives pixel (307, 300) after
    // the int cast.
    assertEquals(0xffffffff, px[(int) (p.pos.y + p.dir.y / 2) * 800 + (int) (p.pos.x + p.dir.x / 2)]);

    String first = directions();
    press('1');
    assertNotEquals(first, directions());
  }

  @Test
  public void keys2And3ShrinkAndGrowTheGrid() {
    press('2');
    assertMaze(35, 15, null);
    press('3');
    assertMaze(40, 15, null);
  }

  @Test
  public void keys4And5NarrowAndWidenTheSpacing() {
    press('4');
    assertMaze(40, 10, null);
    press('5');
    assertMaze(40, 15, null);
  }

  @Test
  public void key6TogglesRandomColours() {
    press('6');
    assertTrue(sketch.addColour);
    // 1600 is the 40 by 40 grid, rebuilt with at least one non-white piece.
    assertEquals(1600, sketch.pieces.size());
    boolean coloured = false;
    for (maximusMazeTemplate.mazePiece p : sketch.pieces) {
      coloured |= !p.col.equals(new PVector(255, 255, 255));
    }
    assertTrue(coloured);
    press('6');
    assertMaze(40, 15, new PVector(255, 255, 255));
  }

  @Test
  public void otherKeysChangeNothing() {
    press('1');
    String maze = directions();
    press('7');
    press('a');
    assertMaze(40, 15, new PVector(255, 255, 255));
    // Keys 7 and a must leave the layout and every direction unchanged.
    assertEquals(maze, directions());
  }

  @Test
  public void findDirGivesRightLeftDownAndElseUp() {
    // Codes 0, 1, 2 and 3 give steps of length 15 to the right, left, down (positive y) and up.
    assertEquals(new PVector(15, 0), sketch.findDir(0));
    assertEquals(new PVector(-15, 0), sketch.findDir(1));
    assertEquals(new PVector(0, 15), sketch.findDir(2));
    assertEquals(new PVector(0, -15), sketch.findDir(3));
  }
}
