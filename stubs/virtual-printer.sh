#!/usr/bin/env bash
# Stand-in for the vendor's virtual printer as it runs on macOS: makes the FIFO on which
# WorkbookHelper.print announces the saved PDF, then prints each command that it reads and the
# size in bytes of the PDF that the command names. Run it as root before printing.
set -u
fifo=/private/var/spool/pdfwriter/tmpipe99/fifoxyz1
mkdir -p "$(dirname "$fifo")"
[ -p "$fifo" ] || mkfifo "$fifo"
echo "virtual printer: reading $fifo"
while true; do
    command=$(cat "$fifo")
    [ -n "$command" ] || continue
    echo "command: $command"
    pdf=${command:2}
    if [ -f "$pdf" ]; then
        echo "PDF: $pdf, $(stat -c %s "$pdf") bytes"
    else
        echo "PDF not found: $pdf"
    fi
done
