Torre de Tokio,101,1
Monte Fuji,102,1
Fushimi Inari,103,1
Kinkaku-ji,104,1
Castillo de Himeji,105,1
Castillo de Osaka,106,1
Parque de Nara,107,1
Santuario de Itsukushima,108,1
Kamakura,109,1
Nikko,110,1
