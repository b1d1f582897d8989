/*
 * Builds a desktop demo window: two swipe rows and a button on a gradient, plus an alert dialog
 * that is composed while showDialog is true. The Column is tied to backdrop by layerBackdrop, and
 * the same backdrop object is handed to the dialog. Every way out of the dialog, a button or a
 * dismiss request, prints one line and sets showDialog back to false. A path that left the flag
 * true would keep the dialog composed.
 */
package zone.ien.hig.example

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import com.kyant.backdrop.layerBackdrop
import com.kyant.backdrop.rememberLayerBackdrop
import zone.ien.hig.AlertActionStyle
import zone.ien.hig.CupertinoLiquidAlertDialog
import zone.ien.hig.CupertinoSwipeBox
import zone.ien.hig.ExperimentalCupertinoApi
import zone.ien.hig.LocalTextStyle

// A window with two swipe rows and a button that opens the liquid alert dialog. Every action
// prints one line, so a run can be read from standard output.
@OptIn(ExperimentalCupertinoApi::class)
fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "zone.ien.hig example") {
        // Remembered so the same backdrop survives recomposition of the window content; the Column
        // registers it and the dialog reads it.
        val backdrop = rememberLayerBackdrop()
        // Dialog visibility flag: only the button sets it true, and only the dialog's callbacks
        // clear it.
        var showDialog by remember { mutableStateOf(false) }
        // spacedBy puts 12 dp between the two swipe rows and the button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .layerBackdrop(backdrop)
                .background(Brush.verticalGradient(listOf(Color(0xFFB3E5FC), Color(0xFFF8BBD0))))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each pass captures its own row value, so row 1's actions print "row 1" and row 2's
            // print "row 2".
            for (row in 1..2) {
                // The keys pin and delete repeat across the two rows, but each builder belongs to
                // its own swipe box.
                CupertinoSwipeBox(
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    actionItemBuilder = {
                        startAction(key = "pin", onClick = { println("action: Pin row $row") }) { Label("Pin", Color(0xFFFF9500)) }
                        endAction(key = "delete", onClick = { println("action: Delete row $row") }) { Label("Delete", Color(0xFFFF3B30)) }
                    },
                ) {
                    // Vertically centred at the start edge of the row.
                    BasicText("Row $row: swipe me", Modifier.align(Alignment.CenterStart))
                }
            }
            // A clickable box stands in for a button; its click only flips showDialog.
            Box(
                modifier = Modifier
                    .background(Color(0xFF007AFF), RoundedCornerShape(12.dp))
                    .clickable { showDialog = true }
                    .padding(horizontal = 20.dp, vertical = 12.dp),
            ) {
                // copy keeps the inherited text style and changes only the colour to white.
                BasicText("Show alert", style = LocalTextStyle.current.copy(color = Color.White))
            }
        }
        // The dialog is in the composition only while showDialog is true, so clearing the flag
        // removes it.
        if (showDialog) {
            // dismissOnClickOutside lets a click beside the dialog reach onDismissRequest, which
            // prints and clears the flag.
            CupertinoLiquidAlertDialog(
                onDismissRequest = {
                    println("dialog: dismissed")
                    showDialog = false
                },
                title = { BasicText("Delete everything?", style = LocalTextStyle.current) },
                message = { BasicText("This cannot be undone.", style = LocalTextStyle.current) },
                properties = DialogProperties(dismissOnClickOutside = true),
                backdrop = backdrop,
            ) {
                // Actions appear in call order, so Cancel comes before Delete; each clears
                // showDialog in its own callback.
                action(onClick = {
                    println("action: Cancel")
                    showDialog = false
                }, style = AlertActionStyle.Cancel) { BasicText("Cancel", style = LocalTextStyle.current) }
                // The Destructive style draws this title in the red of the current palette.
                action(onClick = {
                    println("action: Delete")
                    showDialog = false
                }, style = AlertActionStyle.Destructive) { BasicText("Delete", style = LocalTextStyle.current) }
            }
        }
    }
}

// An action's face: white text on a solid rounded block in the action's colour.
@androidx.compose.runtime.Composable
private fun Label(text: String, color: Color) {
    // The padding follows the background, so it insets the text inside the coloured block rather
    // than around it.
    Box(
        modifier = Modifier.background(color, RoundedCornerShape(10.dp)).padding(horizontal = 8.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        // White text on the action's colour, the same pattern as the button label.
        BasicText(text, style = LocalTextStyle.current.copy(color = Color.White))
    }
}
